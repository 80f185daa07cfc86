/*
 * Supplies one page per connected device to a ViewPager2, each showing that device's picture.
 * setListConnected copies the device list the pager reads from. onBindViewHolder takes an image
 * resource from HomeActivityModel for the last launched device and decodes the stored image bytes
 * for every other one.
 */
package com.samsung.accessory.hearablemgr.module.home.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.module.dashboard.DeviceDashboardData;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

import braladex.android.util.Log;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.MyViewHolder>{

    public List<DeviceDashboardData> listConnected = new ArrayList<DeviceDashboardData>();
    public Context context;

    public ViewPagerAdapter(Context context) {
        Log.d("Pearl_ViewPagerAdapter", "new ViewPagerAdapter");
        this.context = context;
    }

    /**
     * Only replaces the contents of listConnected; no change notification is sent here, so the
     * pager shows the new list once the adapter is told its data changed.
     */
    public void setListConnected(List<DeviceDashboardData> list) {
        Log.d("Pearl_ViewPagerAdapter", "setListConnected");
        listConnected.clear();
        listConnected.addAll(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("Pearl_ViewPagerAdapter", "onCreateViewHolder");
        // attachToRoot is false because RecyclerView adds the page view to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_image_area, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Log.d("Pearl_ViewPagerAdapter", "onBindViewHolder");
        // The device matching getLastLaunchDeviceId gets its image from HomeActivityModel, called
        // with a null argument, instead of from its stored bytes.
        if(listConnected.get(position).getDeviceId().equals(UhmFwUtil.getLastLaunchDeviceId())){
            int image = HomeActivityModel.getDeviceImageResource( null);
            holder.homeImage.setImageResource(image);
        } else {
            byte[] bits = listConnected.get(position).getImage();
            // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
            // without an image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bits, 0, bits.length);

            holder.homeImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {
        Log.d("Pearl_ViewPagerAdapter", "getItemCount: " + listConnected.size());
        return listConnected.size();
    }

    /**
     * Inner holder that looks up the preview ImageView once per inflated page, so binding only has
     * to set its image.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView homeImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            homeImage = itemView.findViewById(R.id.buds_preview_bg);
        }
    }
}
