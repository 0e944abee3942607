/*
 * Holds a paged meeting query together with the totals that come back, the page count and the
 * record count, and flattens all five values into a Parcel. The order is page, pageSize,
 * totalpage, totalrecords and then ascending. ECMeetingPageMatch instead puts the flag right after
 * pageSize, so a parcel written by one class must not be read by the other.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMeetingPageMatchResult implements Parcelable {

    private int page;
    private int pageSize;
    private boolean ascending;

    private int totalpage;
    private int totalrecords;

    public ECMeetingPageMatchResult() {
    }

    protected ECMeetingPageMatchResult(Parcel in) {
        page = in.readInt();
        pageSize = in.readInt();

        // The totals sit between pageSize and the flag. writeToParcel must keep this exact order,
        // or every later field shifts.
        totalpage = in.readInt();
        totalrecords = in.readInt();

        ascending = in.readByte() != 0;
    }

    public static final Creator<ECMeetingPageMatchResult> CREATOR = new Creator<ECMeetingPageMatchResult>() {
        @Override
        public ECMeetingPageMatchResult createFromParcel(Parcel in) {
            return new ECMeetingPageMatchResult(in);
        }

        @Override
        public ECMeetingPageMatchResult[] newArray(int size) {
            return new ECMeetingPageMatchResult[size];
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

        dest.writeInt(totalpage);
        dest.writeInt(totalrecords);

        // Written last as one byte, 1 for true and 0 for false, to match the final readByte in the
        // constructor.
        dest.writeByte((byte) (ascending ? 1 : 0));
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getTotalrecords() {
        return totalrecords;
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

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setTotalrecords(int totalrecords) {
        this.totalrecords = totalrecords;
    }
}
