/*
 * Declares callbacks for reporting a result or message, for switching progress, enabled, input and
 * refreshing state, for passing a loaded URL or a ready file's path and swift path, and for
 * setting or attaching a view state listener. The nested adapter supplies empty versions of all of
 * them.
 */
package com.evdedex.infra.messaging_ui.fragment;

public interface FragmentCallbacks {

    void onResult(boolean success, String message);

    void setProgressVisible(boolean visible);

    void setEnabled(boolean enabled);

    void showMessage(boolean isSuccess, String message);

    void setInputEnabled(boolean enable);

    void setRefreshing(boolean refresh);

    void onUrlLoaded(String url);

    void setViewStateListener(ViewStateListener listener);

    void attachViewStateListener(boolean attach, final ViewStateListener listener);

    void onFileReady(String filePath, String fileSwiftPath);

    /**
     * Each method has an empty body, so a subclass overrides only the callbacks it needs and the
     * rest are ignored.
     */
    class Adapter implements FragmentCallbacks {

        @Override
        public void onResult(boolean success, String message) {

        }

        @Override
        public void setProgressVisible(boolean visible) {

        }

        @Override
        public void setEnabled(boolean enabled) {

        }

        @Override
        public void showMessage(boolean isSuccess, String message) {

        }

        @Override
        public void setInputEnabled(boolean enable) {

        }

        @Override
        public void setRefreshing(boolean refresh) {

        }

        @Override
        public void onUrlLoaded(String url) {

        }

        @Override
        public void setViewStateListener(ViewStateListener listener) {

        }

        @Override
        public void attachViewStateListener(boolean attach, ViewStateListener listener) {

        }

        @Override
        public void onFileReady(String filePath, String fileSwiftPath) {

        }
    }
}
