/*
 * Empty subclass of CommonProxy, so server runs keep CommonProxy's behaviour unchanged.
 */
package com.example.wetmod.proxy;

public class ServerProxy extends CommonProxy {
}
