/*
 * Selects which parser a factory builds: about-us text or advertisement.
 */
package in.ralnedex.parser;

public enum ParserType {           
    XML_PULL_ABOUTUS, XML_PULL_ADD
}
