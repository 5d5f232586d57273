/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.btr.tyc.Bean;

public class Team_Ysh_Bean {

}
