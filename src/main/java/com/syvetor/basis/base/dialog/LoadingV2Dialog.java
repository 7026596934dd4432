package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;

/** The loading dialog: a spinner (or a picture from setImageUrl) and a hint line, over a page of one colour. */
public class LoadingV2Dialog extends Dialog {
    private final int backgroundColor;
    private CharSequence hint;
    private String imageUrl;
    private TextView hintView;
    private ImageView imageView;
    private View progressView;

    public LoadingV2Dialog(Context context) {
        this(context, Color.TRANSPARENT);
    }

    public LoadingV2Dialog(Context context, int backgroundColor) {
        super(context, R.style.basis_loading_dialog);
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_loading_v2_dialog);
        findViewById(R.id.basis_loading_root).setBackgroundColor(backgroundColor);
        hintView = findViewById(R.id.basis_loading_hint);
        imageView = findViewById(R.id.basis_loading_image);
        progressView = findViewById(R.id.basis_loading_progress);
        bindHint();
        bindImage();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        bindHint();
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
        bindImage();
    }

    private void bindHint() {
        if (hintView != null) {
            hintView.setText(hint);
            hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        }
    }

    private void bindImage() {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        progressView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(imageUrl).into(imageView);
    }
}
