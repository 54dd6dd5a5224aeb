package com.app.moneyplantwithgame;

/**
 * One row of the task list: its name, icon, state ("1" active, "ok" completed, else locked) and
 * task number.
 */
public class thumb_pojo {
    String name;
    int image;
    String st;
    int no;

    public thumb_pojo(String name, int image, String st, int no) {
        this.name = name;
        this.image = image;
        this.st = st;
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public String getSt() {
        return st;
    }

    public int getNo() {
        return no;
    }
}
