// Stand-in for the com.marcohc.architecture library: the base of the domain models.
package com.marcohc.architecture.domain.model;

public class BaseModel {
}
