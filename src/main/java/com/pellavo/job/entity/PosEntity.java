/*
 * Holds a job preference as five pairs. Each pair is a code (PosType, Trade, WorkArea, Pay,
 * Status) with a matching label ending in Str. Codes are Strings even where the sample shows
 * numbers. Each half of a pair has its own setter, so nothing keeps a code and its label in
 * agreement.
 */
package com.pellavo.job.entity;

public class PosEntity {
    /**
     * PosType : 1
     * PosTypeStr : 市场公关/媒介
     * Trade : 100060
     * TradeStr : 猎头
     * WorkArea : 3210
     * WorkAreaStr : 湖南省
     * Pay : 76
     * PayStr :
     * Status : 1
     * StatusStr : 随时到岗
     */

    private String PosType;
    private String PosTypeStr;
    /**
     * Trade and WorkArea hold numeric-looking codes in the sample, but as Strings. Parsing them as
     * ints can throw if the text is empty or non-numeric.
     */
    private String Trade;
    private String TradeStr;
    private String WorkArea;
    private String WorkAreaStr;
    private String Pay;
    /**
     * The sample has PayStr empty while Pay holds a code, so code that shows the label needs a
     * fallback for that case.
     */
    private String PayStr;
    private String Status;
    private String StatusStr;

    public String getPosTypeStr() {
        return PosTypeStr;
    }

    public void setPosTypeStr(String posTypeStr) {
        PosTypeStr = posTypeStr;
    }

    public String getPosType() {
        return PosType;
    }

    public void setPosType(String posType) {
        PosType = posType;
    }

    public String getTradeStr() {
        return TradeStr;
    }

    public void setTradeStr(String tradeStr) {
        TradeStr = tradeStr;
    }

    public String getTrade() {
        return Trade;
    }

    public void setTrade(String trade) {
        Trade = trade;
    }

    public String getWorkAreaStr() {
        return WorkAreaStr;
    }

    public void setWorkAreaStr(String workAreaStr) {
        WorkAreaStr = workAreaStr;
    }

    public String getWorkArea() {
        return WorkArea;
    }

    public void setWorkArea(String workArea) {
        WorkArea = workArea;
    }

    public String getPayStr() {
        return PayStr;
    }

    public void setPayStr(String payStr) {
        PayStr = payStr;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public void setStatusStr(String statusStr) {
        StatusStr = statusStr;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
