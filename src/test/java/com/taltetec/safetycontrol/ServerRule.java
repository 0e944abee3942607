package com.taltetec.safetycontrol;

import org.junit.rules.ExternalResource;

import supervision.SupervisionServer;

/**
 * A class rule: the supervision server stand-in on a free port of 127.0.0.1 with its default data,
 * named to the app (the system property supervision.url) before the app starts, for the tests of
 * the class.
 */
public class ServerRule extends ExternalResource {

    private SupervisionServer server;

    @Override
    protected void before() throws Exception {
        server = new SupervisionServer(SupervisionServer.defaultDataFile()).start(0);
        System.setProperty("supervision.url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("supervision.url");
        server.stop();
    }

    public SupervisionServer server() {
        return server;
    }
}
