package de.vw.exam.client.utilities.rpc.logging;

/**
 * Marker: server results implementing it are returned wrapped in a logging proxy by
 * ServerLoggingHandler.
 */
public interface IClientDomain {
	// subinterfaces are 
//	signaling that classes are part of the client domain
// 	and thusly need to have their method invocations wrapped		
}
