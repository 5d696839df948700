/*
 * Wraps member info with a list of template entries and lets callers pick the member rights entry
 * out of that list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberInfo;
import com.mia.miababy.model.MemberTemplateInfo;

import java.util.ArrayList;

public class MemberTemplateDto extends BaseDTO
{
	public MemberTemplate content;

	public static class MemberTemplate
	{
		public MemberInfo member_info;

		public ArrayList<MemberTemplateInfo> template_info;

		public MemberTemplate()
		{
		}

		/**
		 * Returns the first type 4 entry in list order, or null when none matches; template_info
		 * must be non-null.
		 */
		public MemberTemplateInfo getMemberRights()
		{
			for (MemberTemplateInfo info : this.template_info)
			{
				// type 4 marks the member rights template
				if (info.type == 4)
				{
					return info;
				}
			}

			return null;
		}
	}
}
