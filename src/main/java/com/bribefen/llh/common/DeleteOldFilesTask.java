/*
 * Deletes the target when it is a file; for a directory, passes each direct child older than 29
 * whole days to DialogUtil.deleteFile and keeps the directory itself.
 */
package com.bribefen.llh.common;

import java.io.File;

class DeleteOldFilesTask extends BaseRunable
{
	private final File target;

	DeleteOldFilesTask(File parent) {
		super();
		this.target = parent;
	}

	public void run()
	{
		if (this.target.exists())
		{
			if (this.target.isFile())
			{
				this.target.delete();
			}
			else if (this.target.isDirectory())
			{
				File[] files = this.target.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++)
					{
						// Truncating division means 29.9 days counts as 29, so that child stays.
						long days = (System.currentTimeMillis() - files[i].lastModified()) / 1000L / 60L / 60L / 24L;
						if (days > 29L) {
							DialogUtil.deleteFile(files[i]);
						}
					}
				}
			}
		}
	}
}
