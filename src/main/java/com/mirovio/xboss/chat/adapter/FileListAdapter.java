/*
 * Lists file and folder names for a file picker. names gives each row's text, and paths gives the
 * matching file path. getItem returns that path, and getView checks it on disk to mark folders.
 */
package com.mirovio.xboss.chat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * 文件列表适配器：每行显示一个文件或文件夹名，names与paths一一对应
 */
public class FileListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> names;
    private List<String> paths;

    public FileListAdapter(Activity activity, List<String> names, List<String> paths) {
        this.inflater = LayoutInflater.from(activity);
        this.names = names;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // The row count follows names, so paths must be at least as long.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the path, not the shown name.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        nameView = (TextView) convertView.findViewById(android.R.id.text1);
        String name = names.get(position);
        // Folders end with "/" so they stand apart from files; the "back" row stays as it is.
        if (!"back".equals(name) && new File(paths.get(position)).isDirectory()) {
            name = name + "/";
        }
        nameView.setText(name);
        return convertView;
    }
}
