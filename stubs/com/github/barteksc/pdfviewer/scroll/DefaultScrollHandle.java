/*
 * Stand-in for AndroidPdfViewer's default scroll handle (see PDFView); this stand-in draws none.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
