package com.zenvirix.modules.smack.adapter;

/**
 * Holds no members.
 */
class Placeholder{


}
