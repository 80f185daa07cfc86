/*
 * Holds one tip's ID, title, description and thumbnail, set once in the constructor and read
 * through getters by the adapter.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.graphics.drawable.Drawable;

public class TipsListData {

    /**
     * Page number the viewer receives when this tip is tapped.
     */
    public int tipsID;
    public String tipsTitle;
    public String tipsDesc;
    public Drawable tipsImage;

    public TipsListData(int ID, String title, String desc, Drawable image){
        tipsID = ID;
        tipsTitle = title;
        tipsDesc = desc;
        tipsImage = image;
    }

    public int getTipsID(){
        return tipsID;
    }

    public String getTipsTitle(){
        return tipsTitle;
    }

    public String getTipsDesc(){
        return tipsDesc;
    }

    public Drawable getTipsImage(){
        return tipsImage;
    }
}
