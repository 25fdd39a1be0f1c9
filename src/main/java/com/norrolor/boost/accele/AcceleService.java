/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.norrolor.boost.accele;

public interface AcceleService {
}
