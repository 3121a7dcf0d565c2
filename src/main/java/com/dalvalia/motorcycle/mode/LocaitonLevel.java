package com.dalvalia.motorcycle.mode;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Table LOCAITON_LEVEL; kept for the schema and its migration, no screen reads or writes it.
 */
@Entity
public class LocaitonLevel {
    @Id
    private Long id;

    public LocaitonLevel(Long id) {
        this.id = id;
    }

    public LocaitonLevel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
