package com.dalvalia.motorcycle.mode;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Table COLLECT_EXAM; kept for the schema and its migration, no screen reads or writes it.
 */
@Entity
public class CollectExam {
    @Id
    private Long id;

    public CollectExam(Long id) {
        this.id = id;
    }

    public CollectExam() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
