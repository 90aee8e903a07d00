/*
 * Declares a class with no members, which the entry point instantiates at startup.
 */
package top.myrest.myflow.baseimpl

class Replacement
