/*
 * Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview): only the members this app calls,
 * under the library's member names; not the library's code.
 */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    /** Called when the row is picked up; subclasses mark it. */
    public void onItemSelected() {
    }

    /** Called when the row is let go; subclasses unmark it. */
    public void onItemClear() {
    }
}
