/*
 * Each parser test class gets its own StockServer in a static field, started once before its tests
 * and stopped after them. Data one test writes to the server therefore stays visible to later
 * tests of the same class.
 */
package com.eltevia.mc.chart;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stockserver.StockServer;

/** A stand-in server of its own for each parser test class: started before its tests, stopped after. */
public abstract class ServerFixture {
	static StockServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StockServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}
}
