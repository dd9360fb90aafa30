package com.galdenia.data.dashboardStats.models;

import c.c.c.x.c_2;

import io.realm.c0;
import io.realm.internal.n;
import io.realm.t0;

/**
 * tgt and ach are whole counts. tgtValue and achValue are doubles kept separately from them.
 */
public class TargetAchievement extends c0 implements t0 {
    @c_2("subcategory")
    private String subcategory;

    @c_2("tgt")
    private int tgt;

    @c_2("ach")
    private int ach;

    @c_2("tgtvalue")
    private double tgtValue;

    @c_2("achvalue")
    private double achValue;

    public TargetAchievement() {
        // Realm proxies set up their object context here
        if (this instanceof n) {
            ((n) this).b();
        }
    }

    @Override
    public double C() {
        return tgtValue;
    }

    /**
     * The getters go through the overridable accessors rather than the fields, so an overriding
     * subclass decides what they return.
     */
    public int getAch() {
        return g();
    }

    public double getAchValue() {
        return t();
    }

    public String getSubCategory() {
        return e();
    }

    public int getTgt() {
        return r();
    }

    public double getTgtValue() {
        return C();
    }

    @Override
    public void a(double d) {
        tgtValue = d;
    }

    /**
     * b is overloaded: b(5) sets ach, while b(5.0) sets achValue. The argument's type alone picks
     * which field changes.
     */
    @Override
    public void b(double d) {
        achValue = d;
    }

    @Override
    public void b(int i) {
        ach = i;
    }

    @Override
    public String e() {
        return subcategory;
    }

    @Override
    public void e(int i) {
        tgt = i;
    }

    @Override
    public int g() {
        return ach;
    }

    @Override
    public void g(String s) {
        subcategory = s;
    }

    @Override
    public int r() {
        return tgt;
    }

    @Override
    public double t() {
        return achValue;
    }
}
