package com.melnelin.snf.pydb.bean;

/**
 * One tip page: an optional drawable (-1 for none), a title and a text.
 */
public class CameraSkillBean {
    private int firstPhoto;
    private String title;
    private String content;

    /**
     * Keeps the values as given, nulls included. firstPhoto is -1 when the page has no picture.
     */
    public CameraSkillBean(int firstPhoto, String title, String content) {
        this.firstPhoto = firstPhoto;
        this.title = title;
        this.content = content;
    }

    public int getFirstPhoto() {
        return firstPhoto;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
