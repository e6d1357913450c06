/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), a renderer whose
 * native pdfium cannot load here: it renders nothing, but it opens the file, counts its pages and
 * reports them to the load listener, and reports an unreadable or non-PDF file to the page-error
 * listener.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnPageErrorListener onPageError;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /**
         * This, scrollHandle and spacing change nothing here because the stub draws no pages,
         * unlike AndroidPdfViewer, where they affect how pages are shown.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                // The whole file is read on the calling thread, unlike AndroidPdfViewer, which
                // decodes in a background task; the listeners still run later on the main thread.
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    throw new IOException("not a PDF file: " + file);
                }
                int pages = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) {
                    pages++;
                }
                pageCount = pages;
                currentPage = Math.min(defaultPage, Math.max(pages - 1, 0));
                main.post(() -> {
                    if (onLoad != null) {
                        onLoad.loadComplete(pageCount);
                    }
                    if (onPageChange != null) {
                        onPageChange.onPageChanged(currentPage, pageCount);
                    }
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (onPageError != null) {
                        // The page-error listener gets page 0 here, whereas AndroidPdfViewer
                        // reports a document that fails to open to its separate error listener.
                        onPageError.onPageError(0, e);
                    }
                });
            }
        }
    }
}
