/*
 * Draws a camera viewfinder overlay: four thick corner marks, thin translucent edges between them,
 * a centered prompt, and optionally a red quadrilateral through detected card corners. SetLine
 * takes four corner points in image coordinates, scales them to the size passed to the constructor
 * and stores each edge in a Rect. onDraw reads those Rects and schedules its own next redraw, so
 * the overlay keeps refreshing while attached.
 */
package com.minovel.sidcarddemo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.view.View;

public class EtopIdcardFinderView extends View {

	/**
	 * Each Rect holds one edge as a line segment, not a box: left and right are the start x and y,
	 * top and bottom the end x and y.
	 */
	private Rect[] rectarray = new Rect[4];
	
	private boolean islineset = false;
	
	private Paint paint;
	private int previewWidth, previewHeight;
	private int frameColor;
	private int laserColor;
	private Paint textpaint;
	private String text;

	public EtopIdcardFinderView(Context context, int width, int height) {
		super(context);
		
		this.previewWidth = width;
		this.previewHeight = height;
		paint = new Paint();	
		for(int i = 0; i < 4; i++){
			rectarray[i] = new Rect(0, 0, 0, 0);
		}	
		Resources resources = getResources();
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);

	}

	/**
	 * Corner i has x in left[i] and y in top[i], and the edges joined are 0-3, 0-1, 1-2 and 3-2,
	 * so both arrays need four entries. X values scale by previewWidth/width and y values by
	 * previewHeight/height, multiplying before the integer divide, e.g. x 400 in a 1280-wide image
	 * on a 640-wide preview becomes 200.
	 */
	public void SetLine(int[] left, int[] top, int width, int height) {
		rectarray[0].left = left[0];
		rectarray[0].right = top[0];
		rectarray[0].top = left[3];
		rectarray[0].bottom = top[3];
		
		rectarray[1].left = left[0];
		rectarray[1].right = top[0];
		rectarray[1].top = left[1];
		rectarray[1].bottom = top[1];
		
		rectarray[2].left = left[1];
		rectarray[2].right = top[1];
		rectarray[2].top = left[2];
		rectarray[2].bottom = top[2];
		
		rectarray[3].left = left[3];
		rectarray[3].right = top[3];
		rectarray[3].top = left[2];
		rectarray[3].bottom = top[2];
		for(int i = 0; i < 4; i++){
			rectarray[i].left = rectarray[i].left * previewWidth / width;
			rectarray[i].right = rectarray[i].right	* previewHeight	/ height;
			rectarray[i].top = rectarray[i].top * previewWidth / width;
			rectarray[i].bottom = rectarray[i].bottom* previewHeight	/ height;
		}
		islineset = true;
		
	}
	

	@Override
	public void onDraw(Canvas canvas) {

		// These hide the fields and size the frame from the canvas, while the prompt text below
		// still uses the constructor's size.
		int previewWidth = canvas.getWidth();
		int previewHeight = canvas.getHeight();

		paint.setColor(Color.RED);
		if (islineset) {		
				for(int i = 0; i < 4; i++){	
					// A segment is skipped only when one of its fields is 0 and another is -1.
					if((rectarray[i].left != 0 && rectarray[i].top != 0 && rectarray[i].right  != 0 && rectarray[i].bottom != 0) ||
							(rectarray[i].left!= -1 && rectarray[i].top!= -1 && rectarray[i].right  != -1 && rectarray[i].bottom!= -1)){										
						canvas.drawLine(rectarray[i].left, rectarray[i].right, rectarray[i].top, rectarray[i].bottom, paint);
					}
				}
		}
		
		// 画取景框的四个角，角长为高度的八分之一
		int borderSize = 0;
		// An 800-pixel-high canvas gives corner arms of 100 pixels.
		int cornerRectHeight = (previewHeight + borderSize) / 8;
		paint.setColor(frameColor);
		paint.setStrokeWidth(16);
		paint.setAntiAlias(true);
		// 左上角
		canvas.drawLine(-8, 0, 0 + cornerRectHeight, 0, paint);
		canvas.drawLine(0, 0, 0, 0 + cornerRectHeight, paint);
		// 右上角
		canvas.drawLine(previewWidth + 8, 0, previewWidth - cornerRectHeight,
				0, paint);
		canvas.drawLine(previewWidth, 0, previewWidth, 0 + cornerRectHeight,
				paint);
		// 左下角
		canvas.drawLine(-8, previewHeight, 0 + cornerRectHeight, previewHeight,
				paint);
		canvas.drawLine(0, previewHeight, 0, previewHeight - cornerRectHeight,
				paint);
		// 右下角
		canvas.drawLine(previewWidth + 8, previewHeight, previewWidth
				- cornerRectHeight, previewHeight, paint);
		canvas.drawLine(previewWidth, previewHeight, previewWidth,
				previewHeight - cornerRectHeight, paint);

		// 画取景框边线
		paint.setColor(laserColor);
        // Alpha is set after the color because setColor replaces the alpha with the color's own.
        paint.setAlpha(100);  
		paint.setStrokeWidth(3);
		paint.setAntiAlias(true);
		
		canvas.drawLine(0, 0 + cornerRectHeight, 0,
				previewHeight - cornerRectHeight, paint);
		canvas.drawLine(previewWidth, 0 + cornerRectHeight, previewWidth,
				previewHeight - cornerRectHeight, paint);
		canvas.drawLine(0 + cornerRectHeight, 0, previewWidth
				- cornerRectHeight, 0, paint);
		
		canvas.drawLine(0 + cornerRectHeight, previewHeight, previewWidth
				- cornerRectHeight, previewHeight, paint);
		
		text = "请将证件放置于框内";
		textpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textpaint.setStrokeWidth(3);
		textpaint.setTextSize(50);
		textpaint.setColor(frameColor);
		textpaint.setTextAlign(Align.CENTER);
		canvas.drawText(text, this.previewWidth/2, this.previewHeight*3/4, textpaint);
		
		// 每50毫秒重绘一次
		postInvalidateDelayed(50L);
	}

}
