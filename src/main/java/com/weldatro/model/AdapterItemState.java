/*
 * Gson-annotated holder that pairs a preview adapter view holder with an int position and an int
 * type; each of the three fields is filled through its own setter and has no getter here.
 */
package com.weldatro.model;

import app.ui.adapter.PreviewAdapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdapterItemState
{

    @SerializedName("viewHolderList")
    @Expose
    PreviewAdapter.PreviewViewHolder viewHolderList;
    @SerializedName("position")
    @Expose
    int position;
    @SerializedName("type")
    @Expose
    int type;

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setViewHolderList(PreviewAdapter.PreviewViewHolder viewHolderList)
    {
        this.viewHolderList = viewHolderList;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
