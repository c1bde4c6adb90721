/*
 * Carries an event code and up to three untyped payloads through EventBus; LoginXJ posts it with a
 * fastjson object as args. Fields are set only by the constructors, so unused payload slots stay
 * null.
 */
package com.pritario.h5game.common;

public class EventParam {
    /**
     * 事件类型
     */
    public interface EventType{
        /**
         * Codes sit just above BASE, giving 10001, 10002 and 10003.
         */
        int BASE = 10000;
        int LoginSucc = BASE+1;
        int LoginFail = BASE+2;
        int Logout = BASE+3;
    }

    private int type;
    private Object args;
    private Object args2;
    private Object args3;

    public EventParam(int type, Object args) {
        this.type = type;
        this.args = args;
    }
    public EventParam(int type, Object args, Object args2) {
        this.type = type;
        this.args = args;
        this.args2 = args2;
    }
    public EventParam(int type, Object args, Object args2, Object args3) {
        this.type = type;
        this.args = args;
        this.args2 = args2;
        this.args3 = args3;
    }

    public int getType(){return type;}
    public Object getArgs(){return args;}
    public Object getArgs2(){return args2;}
    public Object getArgs3(){return args3;}
}
