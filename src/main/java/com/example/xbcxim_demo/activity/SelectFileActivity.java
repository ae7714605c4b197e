/*
 * Browses external storage one folder at a time and queues checked files for the chat. showDir
 * fills mFiles and the adapter in step, so a list position indexes both. Tapping a folder opens
 * it, and Back climbs until the storage root. sendChecked sorts the checked files into
 * DemoSelectResourceManager's lists by type before opening the chat again.
 */
package com.example.xbcxim_demo.activity;

import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.example.xbcxim_demo.app.DemoUtils;
import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks files on the device's storage (a tapped folder opens, files are checked) and sends them
 * into the chat named in DemoSelectResourceManager: they go into its lists by kind and the chat is
 * started again (FLAG_ACTIVITY_CLEAR_TOP), whose onNewIntent sends them.
 */
public class SelectFileActivity extends BaseActivity {

    /**
     * Holds the File behind each list row, at the same index as its label in mAdapter.
     */
    private final List<File> mFiles = new ArrayList<File>();
    private ArrayAdapter<String> mAdapter;
    private ListView mListView;
    private File mRoot;
    /**
     * The folder on screen; Back compares it with mRoot.
     */
    private File mDir;

    public static void lunch(Activity activity) {
        activity.startActivity(new Intent(activity, SelectFileActivity.class));
    }

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.select_file;
        attribute.mTitleText = getString(R.string.chat_select_file_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = (ListView) findViewById(R.id.select_file_list);
        // Multiple choice lets several files be checked; tapping a row both toggles its check and
        // runs the click listener below.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A folder opens instead of being queued; the check mark it just got is dropped by
                // clearChoices in showDir.
                if (mFiles.get(position).isDirectory()) {
                    showDir(mFiles.get(position));
                }
            }
        });
        findViewById(R.id.select_file_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChecked();
            }
        });
        mRoot = Environment.getExternalStorageDirectory();
        showDir(mRoot);
    }

    @Override
    public void onBackPressed() {
        // At the storage root Back leaves the screen; anywhere else it shows the parent folder.
        if (mRoot.equals(mDir)) {
            super.onBackPressed();
        } else {
            showDir(mDir.getParentFile());
        }
    }

    private void showDir(File dir) {
        mDir = dir;
        ((TextView) findViewById(R.id.select_file_dir)).setText(dir.getPath());
        // Check marks are kept by position, so they are cleared before the rows change; otherwise
        // they would land on the new folder's files.
        mListView.clearChoices();
        mFiles.clear();
        mAdapter.clear();
        // listFiles gives null when the folder can't be read, which leaves the list empty.
        File[] files = dir.listFiles();
        if (files != null) {
            // Sorted by File's natural order, its path, so folders and files are mixed in name
            // order.
            Arrays.sort(files);
            for (File f : files) {
                mFiles.add(f);
                // A trailing slash marks folders in the list.
                mAdapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
            }
        }
    }

    private void sendChecked() {
        DemoSelectResourceManager manager = DemoSelectResourceManager.getInstance();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mFiles.size(); i++) {
            File f = mFiles.get(i);
            // Checked folders are skipped, and only plain files are queued.
            if (checked.get(i) && f.isFile()) {
                String name = f.getName();
                String ext = DemoUtils.getExtention(name);
                DemoSelectResourceManager.SelectedFile selected = new DemoSelectResourceManager.SelectedFile(
                        ext.isEmpty() ? name : name.substring(0, name.length() - ext.length() - 1), f.getPath());
                // Files whose type matches none of the cases below go into the general file list.
                switch (DemoUtils.FileType.gettype(ext)) {
                    case APK:
                        manager.getSelectApk().add(selected);
                        break;
                    case AUDIO:
                        manager.getSelectAudio().add(selected);
                        break;
                    case IMAGE:
                        manager.getSelectPic().add(selected);
                        break;
                    case VIDEO:
                        manager.getSelectVideo().add(selected);
                        break;
                    default:
                        manager.getSelectFile().add(selected);
                }
            }
        }
        // The chat is opened with the manager's id and name to take the queued files, and this
        // screen then closes.
        DemoSingleChatActivity.launch(this, manager.getId(), manager.getName());
        finish();
    }
}
