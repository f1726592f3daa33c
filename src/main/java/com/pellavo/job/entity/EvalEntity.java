/*
 * Wraps a single Eval string with a plain getter and setter.
 */
package com.pellavo.job.entity;

public class EvalEntity {
    private String Eval;

    public String getEval() {
        return Eval;
    }

    public void setEval(String eval) {
        Eval = eval;
    }
}
