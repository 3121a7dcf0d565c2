package com.dalvalia.motorcycle.mode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A question as the exam screens show it: the Moto row plus its options, the chosen options and
 * its page index. selectPos holds one slot per option (types 1 and 2 use slot 0 for the chosen
 * option's 1-based number; type 3 puts i + 1 in slot i when option i is picked), all 0 at first.
 */
public class Exam extends Moto implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Eight slots cover every option letter, A to H, that an answer can name. */
    private static final int SLOTS = 8;

    private List<SelectionInfo> selectionInfos;
    private Integer[] selectPos;
    private int position;

    public Exam(Long id, String title, String selection, String desc, String answer, String kmtype, int type,
            int easylevel, String subjectType, String img, int practice_times, int error_count,
            int correct_count, int level, int num, int start, String collectTime, String errorTime,
            String lastErrorAnswer, String skillDesc, String videoUrl, String videoPic, String videoMaxUrl,
            String jing_desc, int necessary, int training, String subjectClassification, String newType,
            List<SelectionInfo> selectionInfos) {
        super(id, title, selection, desc, answer, kmtype, type, easylevel, subjectType, img, practice_times,
                error_count, correct_count, level, num, start, collectTime, errorTime, lastErrorAnswer, skillDesc,
                videoUrl, videoPic, videoMaxUrl, jing_desc, necessary, training, subjectClassification, newType);
        this.selectionInfos = selectionInfos;
        this.selectPos = new Integer[Math.max(SLOTS, selectionInfos == null ? 0 : selectionInfos.size())];
        Arrays.fill(this.selectPos, 0);
    }

    public List<SelectionInfo> getSelectionInfos() {
        return selectionInfos;
    }

    public Integer[] getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(Integer[] selectPos) {
        this.selectPos = selectPos;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
