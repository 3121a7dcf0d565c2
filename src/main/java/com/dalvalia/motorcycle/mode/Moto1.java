/*
 * Holds one question row of a bank update as received. It has no setters and no constructor other
 * than the default, so its private fields can only be filled through reflection and keep 0 or null
 * when a value is absent. Its fields mirror Moto's stored columns under camelCase names, plus
 * version and status, and it lacks Moto's level.
 */
package com.dalvalia.motorcycle.mode;

/**
 * A question row of a bank update (UPDATESUNJECT). version is the bank version the row belongs to;
 * status 2 = add, 1 = delete, other = replace.
 */
public class Moto1 {
    /**
     * A primitive long, so a missing id reads as 0 rather than null; copied into Moto, it boxes to
     * a non-null Long.
     */
    private long id;
    /**
     * A plain int tag on each row; nothing here compares it with any other version.
     */
    private int version;
    /**
     * Uses the same codes as Moto's transient status; an absent status reads 0 and so falls into
     * the replace case.
     */
    private int status;
    private String title;
    private String selection;
    private String answer;
    private String desc;
    private String skillDesc;
    private String jingDesc;
    private String kmType;
    private int type;
    private int easyLevel;
    private String subjectType;
    private String subjectClassification;
    private String newType;
    private String img;
    private int num;
    private int necessary;
    private int training;
    private int start;
    /**
     * practiceTimes, errorCount and correctCount correspond to Moto's practice_times, error_count
     * and correct_count; only the spelling differs.
     */
    private int practiceTimes;
    private int errorCount;
    private int correctCount;
    private String collectTime;
    private String errorTime;
    private String lastErrorAnswer;
    private String videoUrl;
    private String videoPic;
    private String videoMaxUrl;

    public long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSelection() {
        return selection;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDesc() {
        return desc;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public String getJingDesc() {
        return jingDesc;
    }

    public String getKmType() {
        return kmType;
    }

    public int getType() {
        return type;
    }

    public int getEasyLevel() {
        return easyLevel;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getSubjectClassification() {
        return subjectClassification;
    }

    public String getNewType() {
        return newType;
    }

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }

    public int getNecessary() {
        return necessary;
    }

    public int getTraining() {
        return training;
    }

    public int getStart() {
        return start;
    }

    public int getPracticeTimes() {
        return practiceTimes;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getErrorTime() {
        return errorTime;
    }

    public String getLastErrorAnswer() {
        return lastErrorAnswer;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoMaxUrl() {
        return videoMaxUrl;
    }
}
