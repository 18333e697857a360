/*
 * Empty subclass of CommonProxy, so client runs keep CommonProxy's behaviour unchanged.
 */
package com.example.wetmod.proxy;

public class ClientProxy extends CommonProxy {
}
