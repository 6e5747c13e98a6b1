/*
 * A Thread subclass whose run and other method both have empty bodies.
 */
package com.lanlalin.blockmango;

public class WorkAfterCopyResThread extends Thread {

	@Override
	public void run() {
	}

	void sendPrepareGameResSucess(){
	}
}
