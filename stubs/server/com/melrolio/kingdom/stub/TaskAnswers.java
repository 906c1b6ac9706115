/*
 * Part of the stand-in game server (see GameServer): the answers for kingdom tasks.
 */
package com.melrolio.kingdom.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class TaskAnswers implements GameServer.Area {
	/** One kingdom task; values in TaskEntry's order: required prestige, treasure 1 id and count,
	 * treasure 2 id and count, reward wood, stone, iron, crop, money, prestige, attribute, skill. */
	private static final class Task {
		final int id, no;
		int status;
		final String name, target, description;
		final int[] values;

		Task(int id, int no, int status, String name, String target, String description, int... values) {
			this.id = id;
			this.no = no;
			this.status = status;
			this.name = name;
			this.target = target;
			this.description = description;
			this.values = values;
		}
	}

	/** Each server's tasks and whether its daily gift was given. */
	private final Map<GameServer, List<Task>> tasks = new WeakHashMap<>();
	private final Map<GameServer, Boolean> giftGiven = new WeakHashMap<>();

	private List<Task> tasksOf(GameServer server) {
		return tasks.computeIfAbsent(server, s -> {
			List<Task> l = new ArrayList<>();
			l.add(new Task(1, 1, 1, "Build a farm", "Farm level 1", "Farms grow the food.", 0, 0, 0, 0, 0, 100, 50, 0,
					30, 0, 5, 0, 0));
			l.add(new Task(5, 5, 0, "Name yourself", "Rename the account", "", 10, 1001, 200, 0, 0, 0, 0, 0, 0, 20, 0,
					1, 0));
			l.add(new Task(36, 36, 0, "Task 36 New account", "Create a new account", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					0, 0, 1));
			return l;
		});
	}

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		switch (cmd) {
		case 252: // daily gift: once, ten coins
			if (giftGiven.put(server, Boolean.TRUE) != null)
				return GameServer.fail(token, "The daily gift was given today.");
			server.city.coins += 10;
			return GameServer.ok(token);
		case 940: { // claim: task id, x, y; a completed task's rewards go to the city and it leaves the list
			Task t = find(tasksOf(server), GameServer.arg(l, 0));
			if (t == null || t.status != 1)
				return GameServer.fail(token, "The task is not completed.");
			server.city.wood += t.values[5];
			server.city.stone += t.values[6];
			server.city.iron += t.values[7];
			server.city.food += t.values[8];
			server.city.money += t.values[9];
			tasksOf(server).remove(t);
			return list(server, token);
		}
		case 941: // task list: x, y
			return list(server, token);
		default:
			return null;
		}
	}

	private static Task find(List<Task> l, String id) {
		for (Task t : l)
			if (String.valueOf(t.id).equals(id))
				return t;
		return null;
	}

	/** n x [id, number, status, name, target, description, 13 values] in the order TaskListHandler reads. */
	private String list(GameServer server, String token) {
		List<Object> f = new ArrayList<>();
		f.add(tasksOf(server).size());
		for (Task t : tasksOf(server)) {
			int[] v = t.values;
			f.add(t.id);
			f.add(t.no);
			f.add(t.status);
			f.add(t.name);
			f.add(t.target);
			f.add(t.description);
			for (int i : new int[] { 0, 1, 2, 3, 4, 5, 7, 6, 8, 10, 9, 11, 12 })
				f.add(v[i]);
		}
		return GameServer.ok(token, f.toArray());
	}
}
