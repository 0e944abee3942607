/*
 * Holds the page number, page size and sort direction for a paged meeting query. It writes them
 * into a Parcel in the order page, pageSize, ascending, and the Parcel constructor reads them back
 * in that same order.
 */
package com.yuntongxun.ecsdk.meeting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会议分页查询参数。
 */

public class ECMeetingPageMatch implements Parcelable {

    private int page;
    private int pageSize;
    private boolean ascending;

    /**
     * A new instance has page 0, pageSize 0 and ascending false until the setters run.
     */
    public ECMeetingPageMatch() {
    }

    protected ECMeetingPageMatch(Parcel in) {
        page = in.readInt();
        pageSize = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        ascending = in.readByte() != 0;
    }

    public static final Creator<ECMeetingPageMatch> CREATOR = new Creator<ECMeetingPageMatch>() {
        @Override
        public ECMeetingPageMatch createFromParcel(Parcel in) {
            return new ECMeetingPageMatch(in);
        }

        @Override
        public ECMeetingPageMatch[] newArray(int size) {
            return new ECMeetingPageMatch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeByte((byte) (ascending ? 1 : 0));
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isAsc() {
        return ascending;
    }

    public void setIsAsc(boolean isAsc) {
        this.ascending = isAsc;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
