/*
 * Empty base class that AppManager.UserModel extends.
 */
package com.evroren.waterman;

public class BaseModel {
}
