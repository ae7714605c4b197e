/*
 * Stand-in for com.multi_image_selector (multi-image-selector library): only the members this app calls;
 * not the original code. Lists the pictures of the extra "image_dir" (default: the app's external
 * pictures folder); tapping one selects it (up to "max_select_count"), the button returns RESULT_OK.
 */
package com.multi_image_selector;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

public class MultiImageSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra("max_select_count", 9);
        String dir = getIntent().getStringExtra("image_dir");
        File folder = dir != null ? new File(dir) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("OK");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        list.addView(done);
        // The stub lists every file in one folder by name, pictures or not, while the library
        // queries the device's media store for images and shows thumbnails.
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (final File file : files) {
                final TextView row = new TextView(this);
                row.setText(file.getName());
                row.setPadding(24, 24, 24, 24);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ImagePickerSelection.getInstance().getList().size() < max && row.isEnabled()) {
                            ImagePickerSelection.getInstance().add(file.getAbsolutePath());
                            row.setEnabled(false);
                        }
                    }
                });
                list.addView(row);
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
