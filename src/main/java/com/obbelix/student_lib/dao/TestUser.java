/*
 * Two-field bean for one TEST_USER row: a nullable Long id that stays null until TestUserDao
 * writes the inserted row id back, and a name.
 */
package com.obbelix.student_lib.dao;

public class TestUser {

    private Long id;

    private String name;

    public TestUser() {
    }

    public TestUser(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
