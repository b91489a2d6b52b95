package com.fenmetra.common.net;

/**
 * The server's envelope: status (1 is success), msg, and the paging cursor start with more (0 when
 * no further page exists).
 */
public class BaseResult {
    public static final int STATUS_SUCCESS = 1;

    private int status;
    private String msg;
    private String start;
    private int more;

    public boolean success() {
        return status == STATUS_SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }
}
