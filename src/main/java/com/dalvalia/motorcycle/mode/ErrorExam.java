package com.dalvalia.motorcycle.mode;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Table ERROR_EXAM; kept for the schema and its migration, no screen reads or writes it.
 */
@Entity
public class ErrorExam {
    @Id
    private Long id;

    public ErrorExam(Long id) {
        this.id = id;
    }

    public ErrorExam() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
