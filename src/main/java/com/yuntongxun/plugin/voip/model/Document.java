/*
 * Holds the data for one request and response: the request URL and key, a content length, a
 * response code and description, an arbitrary payload object and a list of child documents. String
 * fields start empty rather than null and the length starts at zero, so getters return those
 * defaults until set. Callers fill it through setters or the list constructor, then call
 * released() to drop the payload and the children.
 */
package com.yuntongxun.plugin.voip.model;

import java.io.Serializable;
import java.util.List;

public class Document implements Serializable {

    private static final long serialVersionUID = -2523543659856865312L;

    private String requestUrl = "";

    private String requestKey = "";

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    private int contentLength = 0;

    private Object object;

    private List<? extends Document> dataList;

    private String respCode = "";

    private String respDesc = "";

    public Document() {

    }

    public Document(List<? extends Document> list) {
        dataList = list;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object obj) {
        object = obj;
    }

    public List<? extends Document> getDataList() {
        return dataList;
    }

    public void setDataList(List<? extends Document> dataList) {
        this.dataList = dataList;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    /**
     * Empties a List payload and the child list in place before dropping the references, so any
     * other holder of those same lists also sees them emptied. Calling it again does nothing more
     * because both fields are then null.
     */
    public void released() {
        if (object != null && object instanceof List) {
            ((List<?>) object).clear();
        }
        object = null;
        if (dataList != null) {
            this.dataList.clear();
            this.dataList = null;
        }
    }

    // Intentionally does nothing.
    protected final void releaseStringArray(String[] array) {
    }

    // Intentionally does nothing.
    protected final void releaseDocumentList(List<? extends Document> docList) {
    }

}
