/*
 * Displays a document or JPEG image from the "path" argument in a WebView, with the "thumbnail"
 * argument as the title. JPEG paths are wrapped in a small HTML page that sizes the image to the
 * screen width; any other path is appended to AppConfig.docViewerUrl and loaded as a URL. A
 * WebViewClient shows the loading bar when a page starts and hides it once the page becomes
 * visible. The back button also hides the bar and pops the fragment.
 */
package app.chat.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.common.AppConfig;
import app.ui.binding.WebViewBinding;

import com.weldatro.R;

public class ShowDocumentFragment extends Fragment implements View.OnClickListener {

    private WebViewBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {

        binding.executePendingBindings();

        final Bundle bundle = getArguments();
        // With no arguments, nothing is loaded and only the back button is wired.
        if (bundle != null) {
            binding.titleText.setText(bundle.getString("thumbnail"));
            final String path = bundle.getString("path");

            // The cache is cleared before each load, so a document is fetched again every time
            // this fragment opens.
            binding.webView.clearCache(true);

            binding.webView.getSettings().setJavaScriptEnabled(true);

            binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            // The suffix check is case sensitive, so ".JPG" takes the viewer-URL branch. path must
            // be non-null whenever arguments exist.
            if (path.endsWith(".jpeg") || path.endsWith(".jpg")) {

                // Despite the variable name, this is the display width in pixels, e.g. 1080 gives
                // width="1080" on the img tag.
                int itemHeight = getActivity().getWindowManager().getDefaultDisplay().getWidth();

                String width = String.valueOf(itemHeight);
                // htmlEncode escapes quotes and angle brackets so the path stays inside the src
                // attribute.
                String img = "<html><head></head><body><table><tr><td><img width=\"" + width + "\" src=\"" + TextUtils.htmlEncode(path) + "\"></td></tr></table></body></html>";
                binding.webView.loadDataWithBaseURL(null, img, "text/html", "utf-8", null);
            } else {

                binding.webView.loadUrl(AppConfig.docViewerUrl + path);
            }


            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String str, Bitmap bitmap) {
                    binding.loadingBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);

                    // onPageCommitVisible fires once the new page's content is about to be drawn,
                    // so the bar disappears only when something is visible.
                    binding.loadingBar.setVisibility(View.GONE);
                }
            });
        }

        binding.backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            binding.loadingBar.setVisibility(View.GONE);
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_document, container, false);
        View contentView = binding.getRoot();
        setupViews();
        return contentView;
    }
}
