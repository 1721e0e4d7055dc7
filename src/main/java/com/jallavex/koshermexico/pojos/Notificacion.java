/*
 * Holds one notification's three texts, with getters only, so values arrive through reflective
 * filling such as Gson's.
 */
package com.jallavex.koshermexico.pojos;

/**
 * One notification as Gson fills it from the notifications JSON, e.g.
 * {"mensaje": "...", "status": "nuevo", "supervision": "One Kosher"}.
 */
public class Notificacion {

    private String mensaje;
    private String status;
    private String supervision;

    public String getMensaje() {
        return mensaje;
    }

    public String getStatus() {
        return status;
    }

    public String getSupervision() {
        return supervision;
    }
}
