/*
 * Lets the user browse the file system from the root and pick one file, whose path is returned to
 * the caller. listDirectory rebuilds the parallel names and paths lists for a folder and hands
 * them to a new FileListAdapter. Clicking a folder lists that folder, and clicking a file ends the
 * activity with result code 2 and the path in the filepath extra.
 */
package com.mirovio.xboss.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开文件夹列表
 */
public class OpenFileActivity extends Activity {

    private ListView fileListView;
    /**
     * names and paths stay index-aligned, and the click handler reads paths by row position.
     */
    private List<String> names = null;
    private List<String> paths = null;
    private final String rootPath = "/";
    private String selectedPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_files);

        fileListView = (ListView) findViewById(R.id.frmfiles_listview);
        listDirectory(rootPath);
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The back row holds the parent path, so clicking it lists the parent like any
                // other folder.
                final File file = new File(paths.get(i));
                if (file.isDirectory()) {
                    try {
                        listDirectory(file.getPath());
                    } catch (Exception e) {
                        // If listing the folder throws, it falls back to listing the folder's
                        // parent.
                        listDirectory(file.getParent());
                    }
                } else {
                    selectedPath = file.getPath();
                    finishWithResult();
                }
            }
        });
    }

    private void finishWithResult() {
        Intent resultToCaller = new Intent();
        resultToCaller.putExtra("filepath", selectedPath);
        setResult(2, resultToCaller);
        finish();
    }

    private void listDirectory(String path) {
        names = new ArrayList<String>();
        paths = new ArrayList<String>();
        File f = new File(path);
        // Every folder except the root gets a back row at index 0. For example, listing /sdcard
        // gives "back" pointing to "/", followed by its entries.
        if (!rootPath.equals(path)) {
            names.add("back");
            paths.add(f.getParent());
        }

        File[] files = f.listFiles();
        // A folder that cannot be read lists nothing.
        if (files == null) {
            files = new File[0];
        }

        for (File file : files) {
            names.add(file.getName());
            paths.add(file.getPath());
        }
        fileListView.setAdapter(new FileListAdapter(OpenFileActivity.this, names, paths));
    }
}
