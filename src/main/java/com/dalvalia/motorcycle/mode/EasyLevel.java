package com.dalvalia.motorcycle.mode;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Table EASY_LEVEL; kept for the schema and its migration, no screen reads or writes it.
 */
@Entity
public class EasyLevel {
    @Id
    private Long id;

    public EasyLevel(Long id) {
        this.id = id;
    }

    public EasyLevel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
