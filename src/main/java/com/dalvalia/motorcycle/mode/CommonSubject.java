/*
 * Stores a question in the greenDAO table COMMON_SUBJECT and lets it travel between Android
 * components as a Parcelable. The full constructor and the setters fill the eight fields. The
 * Parcel constructor and writeToParcel mirror each other field by field, and CREATOR is what
 * Android calls to rebuild an instance or an array from a Parcel.
 */
package com.dalvalia.motorcycle.mode;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A question kept by the old screens (table COMMON_SUBJECT): localType 1 = collected, 2 = wrong.
 */
@Entity
public class CommonSubject implements Parcelable {
    /**
     * A null id lets the database choose the key on insert.
     */
    @Id
    private Long id;
    private String title;
    private String selection;
    private String answer;
    private String desc;
    private String img;
    private int level;
    private int localType;

    public CommonSubject(Long id, String title, String selection, String answer, String desc, String img,
            int level, int localType) {
        this.id = id;
        this.title = title;
        this.selection = selection;
        this.answer = answer;
        this.desc = desc;
        this.img = img;
        this.level = level;
        this.localType = localType;
    }

    public CommonSubject() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelection() {
        return this.selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLocalType() {
        return this.localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A field added to one must be added at the
     * same spot in the other, or every later value is read from the wrong bytes.
     */
    protected CommonSubject(Parcel in) {
        // The leading byte tells whether an id follows: 0 means null and no long was written, so
        // reading a long here would consume the title's data.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        title = in.readString();
        selection = in.readString();
        answer = in.readString();
        desc = in.readString();
        img = in.readString();
        level = in.readInt();
        localType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id 42 writes byte 1 and then the long 42, while a null id writes only byte 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(title);
        dest.writeString(selection);
        dest.writeString(answer);
        dest.writeString(desc);
        dest.writeString(img);
        dest.writeInt(level);
        dest.writeInt(localType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<CommonSubject> CREATOR = new Creator<CommonSubject>() {
        @Override
        public CommonSubject createFromParcel(Parcel in) {
            return new CommonSubject(in);
        }

        @Override
        public CommonSubject[] newArray(int size) {
            return new CommonSubject[size];
        }
    };
}
