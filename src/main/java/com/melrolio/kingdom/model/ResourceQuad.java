package com.melrolio.kingdom.model;

public final class ResourceQuad {
	public int wood = 0;
	public int stone = 0;
	public int iron = 0;
	public int food = 0;

}
