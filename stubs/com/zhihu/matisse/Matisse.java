/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry serves for androidx: instead of
 * Matisse's own gallery it opens Android's image picker (with the camera offered beside it, the
 * photo written through the app's FileProvider, when capture is on); obtainResult returns the
 * picked or captured Uris.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static Uri lastCapture;
    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            result.add(data.getData());
        } else if (lastCapture != null) {
            result.add(lastCapture);
        }
        return result;
    }

    public final class SelectionCreator {
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;
        private boolean capture;
        private CaptureStrategy captureStrategy;

        SelectionCreator(Set<MimeType> mimeTypes) {
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        /**
         * Only whether this is above one reaches the picker, so no upper limit is enforced, unlike
         * Matisse, which stops selection at this count.
         */
        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            capture = enable;
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy strategy) {
            captureStrategy = strategy;
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        /**
         * Ignored here, as are countable, orientation, scale and theme, because the system picker
         * draws its own screen; Matisse uses the engine for its gallery's images.
         */
        public SelectionCreator imageEngine(ImageEngine engine) {
            return this;
        }

        public SelectionCreator theme(int themeId) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.mimeTypeName;
            }
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            Intent chooser = Intent.createChooser(pick, null);
            lastCapture = null;
            if (capture && captureStrategy != null) {
                // Photos always go under the app's internal files dir, whereas Matisse with
                // isPublic set saves them to the shared Pictures folder.
                File dir = new File(activity.getFilesDir(), "Pictures");
                dir.mkdirs();
                lastCapture = FileProvider.getUriForFile(activity, captureStrategy.authority,
                        new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, lastCapture)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            if (fragment != null) {
                fragment.startActivityForResult(chooser, requestCode);
            } else {
                activity.startActivityForResult(chooser, requestCode);
            }
        }
    }
}
