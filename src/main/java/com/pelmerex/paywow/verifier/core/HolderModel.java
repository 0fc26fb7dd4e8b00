/*
 * Pairs a ListImageAdapter.ListImageViewHolder with a pw_DocumentImages object so both can be
 * passed around as one value. The setters store the references given, so later changes to those
 * objects are seen through this holder, and both fields start null.
 */
package com.pelmerex.paywow.verifier.core;

import com.pelmerex.paywow.verifier.controller.submit_documents.ListImageAdapter;

public class HolderModel {

    public ListImageAdapter.ListImageViewHolder getListImageViewHolder() {
        return listImageViewHolder;
    }

    public void setListImageViewHolder(ListImageAdapter.ListImageViewHolder listImageViewHolder) {
        this.listImageViewHolder = listImageViewHolder;
    }

    public pw_DocumentImages getPwDocumentImages() {
        return pwDocumentImages;
    }

    public void setPwDocumentImages(pw_DocumentImages pwDocumentImages) {
        this.pwDocumentImages = pwDocumentImages;
    }

    private ListImageAdapter.ListImageViewHolder listImageViewHolder;
    private pw_DocumentImages pwDocumentImages;
}
