/*
 * Binds a grid of one document's images in either of two modes fixed at construction. In submit
 * mode, the last position becomes an add-image tile, and the other cells show a delete icon and a
 * count. In view-only mode, those two controls are hidden, and every position is an image that may
 * carry an upload time. Clicks go to the CustomInterface set through setOnItemClickListener; if
 * none is set, no click is reported. Each bound image holder is recorded by position in
 * myViewHolders, which getMyViewHolders exposes.
 */
package com.pelmerex.paywow.verifier.controller.submit_documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.HolderModel;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.utils.DateUtilityClass;
import com.pelmerex.paywow.verifier.utils.UtilsClass;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListImageAdapter extends RecyclerView.Adapter<ListImageAdapter.ListImageViewHolder> {

    /**
     * In submit mode the last entry is shown as the add tile, not as an image. For example, 3
     * entries show 2 images and the tile.
     */
    private List<pw_DocumentImages> documentLocalPathList;
    private Context mContext;
    private CustomInterface customInterface;
    private boolean isFromSubmitPage;
    /**
     * Stays null until the first image cell is bound.
     */
    private ArrayList<HolderModel> myViewHolders = null;

    ListImageAdapter(Context mContext, List<pw_DocumentImages> documentLocalPathList, boolean isFromSubmitPage) {
        this.documentLocalPathList = documentLocalPathList;
        this.mContext = mContext;
        this.isFromSubmitPage = isFromSubmitPage;
    }

    @Override
    public ListImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the grid's layout parameters apply to
        // the cell.
        return new ListImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_multipe_item, parent, false));
    }

    void setOnItemClickListener(CustomInterface customInterface) {
        this.customInterface = customInterface;
    }

    @Override
    public void onBindViewHolder(ListImageViewHolder holder, int position) {
        try {
            // The mode never changes for an adapter, so recycled holders never need these views
            // made visible again.
            if (!isFromSubmitPage) {
                holder.iv_delete.setVisibility(View.GONE);
                holder.tv_imageCount.setVisibility(View.GONE);
            }
            // Picks out the last position. With a size of 3, only position 2 becomes the add tile,
            // and only in submit mode.
            if (isFromSubmitPage && (documentLocalPathList.size() - 1 == position)) {
                holder.ll_AddImageLayout.setVisibility(View.VISIBLE);
                holder.ll_mainLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dashed_border));
                holder.ll_imageLayout.setVisibility(View.GONE);
                // Set on each bind, replacing any listener left by an earlier bind of this holder.
                holder.ll_AddImageLayout.setOnClickListener(view -> {
                    System.out.println("ll_AddImageLayout clicked");
                    if (customInterface != null) {
                        customInterface.onAddImageClick(view);
                    }
                });
            } else {
                // Clears the dashed border a recycled holder may keep from having been the add
                // tile.
                holder.ll_mainLayout.setBackground(null);
                holder.ll_AddImageLayout.setVisibility(View.GONE);
                holder.ll_imageLayout.setVisibility(View.VISIBLE);
                String location = documentLocalPathList.get(position).getLocation();
                // Formats as the weekday name, month/day/year and 12-hour time with an AM/PM
                // marker. The English locale keeps these names out of the device language.
                SimpleDateFormat format = new SimpleDateFormat("EEEE MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

                String captureTime = DateUtilityClass.getLongToString(documentLocalPathList.get(position).getDocumentCapturedOn(), format);
                holder.tvCaptureOnTimeStamp.setText(captureTime);

                // The upload stamp appears only in view-only mode, and only for an image that has
                // a remote path. Its text stays empty unless the submit time is above zero.
                if (!isFromSubmitPage && UtilsClass.isValidString(documentLocalPathList.get(position).getS3AmazonImagePath())) {
                    holder.tvSubmittedOnTimeStamp.setVisibility(View.VISIBLE);
                    if (documentLocalPathList.get(position).getDocumentSubmittedOn() > 0) {
                        String submitTime = "Uploaded On " + DateUtilityClass.getLongToString(documentLocalPathList.get(position).getDocumentSubmittedOn(), format);
                        holder.tvSubmittedOnTimeStamp.setText(submitTime);
                    } else {
                        holder.tvSubmittedOnTimeStamp.setText("");
                    }
                } else {
                    holder.tvSubmittedOnTimeStamp.setVisibility(View.GONE);
                }

                holder.tvLocation.setText(location);

                // The count is 1-based: position 0 shows "#1".
                holder.tv_imageCount.setText("#" + (position + 1));
                // A null local path makes the File constructor throw. The catch then leaves this
                // cell without click listeners and without a holder record.
                File imageFile = new File(documentLocalPathList.get(position).getLocalPath());
                if (imageFile.exists()) {
                    Glide.with(mContext)
                            .load(imageFile)
                            .into(holder.grid_item_image);
                } else {
                    // A recycled cell must not keep the picture of the page it showed before.
                    Glide.with(mContext).clear(holder.grid_item_image);
                }
                // Both click listeners report the position captured when this cell was bound.
                holder.grid_item_image.setOnClickListener(view -> {
                    if (customInterface != null) {
                        customInterface.onGridImageClick(view, position);
                    }
                });
                holder.iv_delete.setOnClickListener(view -> {
                    if (customInterface != null) {
                        customInterface.onDeleteImageClick(view, position);
                    }
                });
                setMyViewHolders(position, holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one entry per position: rebinding a position replaces its entry. An index beyond the
     * current size throws, and the catch skips recording that holder.
     */
    private void setMyViewHolders(int position, ListImageViewHolder holder) {
        try {
            if (myViewHolders == null) {
                myViewHolders = new ArrayList<>();
            }
            HolderModel holderModel = new HolderModel();
            holderModel.setListImageViewHolder(holder);
            holderModel.setPwDocumentImages(documentLocalPathList.get(position));
            // With a size of 2, position 1 replaces its entry, position 2 appends, and position 4
            // throws inside the try.
            if (position < myViewHolders.size()) {
                myViewHolders.set(position, holderModel);
            } else {
                myViewHolders.add(position, holderModel);
            }
            System.out.println("holder position " + position);
            System.out.println("holder position file " + documentLocalPathList.get(position).getLocalPath());
            System.out.println("myViewHolders " + myViewHolders.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the add-tile entry in submit mode.
        return documentLocalPathList.size();
    }

    /**
     * Returns the live list, or null before any image is bound. The add tile's position never gets
     * an entry.
     */
    ArrayList<HolderModel> getMyViewHolders() {
        return myViewHolders;
    }

    public interface CustomInterface {
        void onGridImageClick(View view, int position);

        void onDeleteImageClick(View view, int position);

        void onAddImageClick(View view);
    }

    /**
     * Holds the views of one cell, looked up once when the cell is inflated.
     */
    public static class ListImageViewHolder extends RecyclerView.ViewHolder {
        ImageView grid_item_image;
        ImageView iv_delete;
        TextView tv_imageCount, tvLocation, tvCaptureOnTimeStamp, tvSubmittedOnTimeStamp;
        LinearLayout ll_mainLayout;
        public ProgressBar progressBar;
        LinearLayout ll_AddImageLayout, ll_imageLayout;

        ListImageViewHolder(View itemView) {
            super(itemView);
            this.grid_item_image = itemView.findViewById(R.id.grid_item_image);
            this.iv_delete = itemView.findViewById(R.id.iv_delete);
            this.tv_imageCount = itemView.findViewById(R.id.tv_imageCount);
            this.ll_mainLayout = itemView.findViewById(R.id.ll_mainLayout);
            this.tvLocation = itemView.findViewById(R.id.tvLocation);
            this.tvCaptureOnTimeStamp = itemView.findViewById(R.id.tvCaptureOnTimeStamp);
            this.tvSubmittedOnTimeStamp = itemView.findViewById(R.id.tvSubmittedOnTimeStamp);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.ll_AddImageLayout = itemView.findViewById(R.id.ll_AddImageLayout);
            this.ll_imageLayout = itemView.findViewById(R.id.ll_imageLayout);
        }
    }
}
