/*
 * Stores one question of the bank as a greenDAO row and serves as the base of Exam, which passes
 * every column through its constructor and adds the exam-screen state. The 28 stored fields are
 * read and written through plain getters and setters with no checks. status is the one field that
 * is not stored, so it is 0 after a row is loaded. Moto1 update rows carry the same data under
 * mostly the same names, but Moto1 has no level and Moto has no version.
 */
package com.dalvalia.motorcycle.mode;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One question of the bundled bank (table MOTO). kmtype is "kmy" (科目一) or "kms" (科目四); type is 1 判断,
 * 2 单选, 3 多选; start is 0 none, 1 wrong-book, 2 favourite, 3 both.
 */
@Entity
public class Moto implements Serializable {
    /**
     * The value is pinned at 1, so a class change that Java serialization treats as compatible,
     * such as an added field, still reads older streams; the new field then comes back 0 or null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so that a question not yet inserted can carry a null id and let the database choose
     * the key.
     */
    @Id
    private Long id;
    private String title;
    private String selection;
    private String desc;
    private String answer;
    private String kmtype;
    /**
     * Exam fills its selectPos slots differently depending on this value, so this value decides
     * how a chosen answer is recorded there.
     */
    private int type;
    private int easylevel;
    private String subjectType;
    private String img;
    private int practice_times;
    private int error_count;
    private int correct_count;
    private int level;
    private int num;
    /**
     * The four codes combine like two bit flags: 1 | 2 = 3, so clearing favourite from 3 leaves 1.
     */
    private int start;
    private String collectTime;
    private String errorTime;
    private String lastErrorAnswer;
    private String skillDesc;
    private String videoUrl;
    private String videoPic;
    private String videoMaxUrl;
    private String jing_desc;
    private int necessary;
    private int training;
    private String subjectClassification;
    private String newType;
    /** Sync action of a bank update (2 insert, 1 delete, else replace); not stored. */
    @Transient
    private int status;

    /**
     * Arguments are positional and follow the field order, with desc before answer. Exam's super
     * call passes the same order, and swapping two String arguments still compiles without error.
     * status is not a parameter, so it starts at 0.
     */
    public Moto(Long id, String title, String selection, String desc, String answer, String kmtype, int type,
            int easylevel, String subjectType, String img, int practice_times, int error_count,
            int correct_count, int level, int num, int start, String collectTime, String errorTime,
            String lastErrorAnswer, String skillDesc, String videoUrl, String videoPic, String videoMaxUrl,
            String jing_desc, int necessary, int training, String subjectClassification, String newType) {
        this.id = id;
        this.title = title;
        this.selection = selection;
        this.desc = desc;
        this.answer = answer;
        this.kmtype = kmtype;
        this.type = type;
        this.easylevel = easylevel;
        this.subjectType = subjectType;
        this.img = img;
        this.practice_times = practice_times;
        this.error_count = error_count;
        this.correct_count = correct_count;
        this.level = level;
        this.num = num;
        this.start = start;
        this.collectTime = collectTime;
        this.errorTime = errorTime;
        this.lastErrorAnswer = lastErrorAnswer;
        this.skillDesc = skillDesc;
        this.videoUrl = videoUrl;
        this.videoPic = videoPic;
        this.videoMaxUrl = videoMaxUrl;
        this.jing_desc = jing_desc;
        this.necessary = necessary;
        this.training = training;
        this.subjectClassification = subjectClassification;
        this.newType = newType;
    }

    /**
     * Leaves every reference null and every int 0, including status.
     */
    public Moto() {
    }

    /**
     * Null for a question not yet inserted; unboxing it to long then throws NullPointerException.
     */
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

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Moto1 spells this getter getKmType.
     */
    public String getKmtype() {
        return this.kmtype;
    }

    public void setKmtype(String kmtype) {
        this.kmtype = kmtype;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEasylevel() {
        return this.easylevel;
    }

    public void setEasylevel(int easylevel) {
        this.easylevel = easylevel;
    }

    public String getSubjectType() {
        return this.subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Moto1 exposes this value as getPracticeTimes, so code that copies an update row has to pair
     * the two names by hand.
     */
    public int getPractice_times() {
        return this.practice_times;
    }

    public void setPractice_times(int practice_times) {
        this.practice_times = practice_times;
    }

    public int getError_count() {
        return this.error_count;
    }

    /**
     * Moto1 exposes this value as getErrorCount, and the correct count below as getCorrectCount.
     */
    public void setError_count(int error_count) {
        this.error_count = error_count;
    }

    public int getCorrect_count() {
        return this.correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    /**
     * Moto1 has no matching field, so an update row cannot supply this value.
     */
    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getCollectTime() {
        return this.collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getErrorTime() {
        return this.errorTime;
    }

    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }

    public String getLastErrorAnswer() {
        return this.lastErrorAnswer;
    }

    public void setLastErrorAnswer(String lastErrorAnswer) {
        this.lastErrorAnswer = lastErrorAnswer;
    }

    public String getSkillDesc() {
        return this.skillDesc;
    }

    public void setSkillDesc(String skillDesc) {
        this.skillDesc = skillDesc;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPic() {
        return this.videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoMaxUrl() {
        return this.videoMaxUrl;
    }

    public void setVideoMaxUrl(String videoMaxUrl) {
        this.videoMaxUrl = videoMaxUrl;
    }

    /**
     * Paired with Moto1's getJingDesc when an update row is copied.
     */
    public String getJing_desc() {
        return this.jing_desc;
    }

    public void setJing_desc(String jing_desc) {
        this.jing_desc = jing_desc;
    }

    public int getNecessary() {
        return this.necessary;
    }

    public void setNecessary(int necessary) {
        this.necessary = necessary;
    }

    public int getTraining() {
        return this.training;
    }

    public void setTraining(int training) {
        this.training = training;
    }

    public String getSubjectClassification() {
        return this.subjectClassification;
    }

    public void setSubjectClassification(String subjectClassification) {
        this.subjectClassification = subjectClassification;
    }

    public String getNewType() {
        return this.newType;
    }

    public void setNewType(String newType) {
        this.newType = newType;
    }

    /**
     * Worked example: a freshly loaded row returns 0, which is neither 2 nor 1 and so falls under
     * replace.
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Not persisted: once the row is reloaded from the database, this value is back to 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
