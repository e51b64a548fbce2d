package com.landavik.api.entity;

import java.io.Serializable;

/**
 * An address of the legacy serialized user; kept so that old user files still read.
 */
public class UserAddress implements Serializable {
    /**
     * Changing this value makes old user files fail to read.
     */
    private static final long serialVersionUID = 1L;
}
